package principal.rodsoftware.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.br.rodsoftware.comandafacil2.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import principal.rodsoftware.DAO.DetalheAcaiDAO;
import principal.rodsoftware.Modelo.Cabecalho_Acai;
import principal.rodsoftware.Modelo.Detalhe_Acai;

/**
 * Adapter for açaí order headers. Each row shows the size, a coloured status with its waiting
 * time, the ingredient list read from the database, and the total.
 */
public class CabecalhoAcai_Adapter extends ArrayAdapter<Cabecalho_Acai> {

    //Cria um vetor de classe para instanciar a coleção de parametros e seus valores
    private final ArrayList<Cabecalho_Acai> Elementos;
    private final Context context;

    public CabecalhoAcai_Adapter(Context contexto, ArrayList<Cabecalho_Acai> ArrayList_Cab_Acai) {

        // Chama a superclasse
        super(contexto, R.layout.item_lista_ingredientes, ArrayList_Cab_Acai);

        // Instancia o ArrayList
        this.context = contexto;
        this.Elementos = ArrayList_Cab_Acai;
    }

    public View getView(int position, View view, ViewGroup parent){

        //Recebe view de acesso ao layout
        View rowView = view;

        //Instancia o Layout Inflater
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        rowView = inflater.inflate(R.layout.item_lista_cabecalho_acai, parent, false);

        //Recebe objetos da lista
        final TextView txtTamanho,txtStatus,txtIngrediente,txtTempo, txtTitTempo, txtTotal;
        final ImageView imgTempo;

        //Captura os campos da interface
        txtTamanho = (TextView)rowView.findViewById(R.id.campoItemListCabAcai_Tamanho);
        txtStatus = (TextView)rowView.findViewById(R.id.campoItemListCabAcai_Status);
        txtIngrediente = (TextView)rowView.findViewById(R.id.campoItemListCabAcai_Ing);
        txtTempo = (TextView)rowView.findViewById(R.id.campoItemListCabAcai_Tempo);
        txtTitTempo = (TextView)rowView.findViewById(R.id.campoItemListCabAcai_TituloTempo);
        txtTotal = (TextView)rowView.findViewById(R.id.campoItemListCabAcai_Total);
        imgTempo = (ImageView)rowView.findViewById(R.id.imgItemListCabAcai_Tempo);

        //Mostra na tela os dados da coleção [Lista]
        txtTamanho.setText(Elementos.get(position).getTamanho());

        //Verifica o Status do pedido
        if (Elementos.get(position).getStatus().equals("ENTREGUE")){

            imgTempo.setImageResource(R.mipmap.concluido);
            txtStatus.setText(Elementos.get(position).getStatus());
            txtStatus.setTextColor(Color.parseColor("#17942F"));
            txtTempo.setText("Ok!");
            txtTempo.setTextColor(Color.parseColor("#17942F"));
            txtTitTempo.setVisibility(View.GONE);

        }

        // MONTANDO and COZINHA get the same treatment: orange status and the time elapsed since
        // the order's date and time.
        if (Elementos.get(position).getStatus().equals("MONTANDO")){

            imgTempo.setImageResource(R.mipmap.tempo);
            txtStatus.setText(Elementos.get(position).getStatus());
            txtStatus.setTextColor(Color.parseColor("#FF6600"));
            // getData and getHora joined by a space must match "dd-MM-yyyy HH:mm:ss". A parse
            // failure is only logged, and txtTempo keeps its layout text.
            String DatasH = Elementos.get(position).getData() + " " + Elementos.get(position).getHora();
            String DGeral = getDataAtual() + " " +getHoraAtual();
            try {

                txtTempo.setText(CalcularTempoEspera(DatasH,DGeral));

            } catch (ParseException e) {

                //Apresenta um erro em caso de ocorrencia de Exception
                e.printStackTrace();

            }

        }

        if (Elementos.get(position).getStatus().equals("COZINHA")){

            imgTempo.setImageResource(R.mipmap.tempo);
            txtStatus.setText(Elementos.get(position).getStatus());
            txtStatus.setTextColor(Color.parseColor("#FF6600"));
            String DatasH = Elementos.get(position).getData() + " " + Elementos.get(position).getHora();
            String DGeral = getDataAtual() + " " +getHoraAtual();
            try {

                txtTempo.setText(CalcularTempoEspera(DatasH,DGeral));

            } catch (ParseException e) {

                //Apresenta um erro em caso de ocorrencia de Exception
                e.printStackTrace();

            }

        }

        //Chama o método que irá retornar todos os ingredientes deste açaí
        DetalheAcaiDAO acaiDAO = new DetalheAcaiDAO(context);
        // Builds one line per ingredient as "quantity x name". QtdItens counts the items still to
        // add, so no newline follows the last one: 3 items give 2 newlines, and an empty list
        // gives "".
        String ing = "";
        List<Detalhe_Acai> LI = new ArrayList<Detalhe_Acai>();
        // Runs a database query on every row draw, keyed by the header ID as text.
        LI = acaiDAO.Lista_Detalhe_Acai_ID_Cab_Acai(Elementos.get(position).getID().toString());
        int QtdItens = LI.size();
        for(int i = 0; i < LI.size(); i++){

            //Identifica o Nome dos ingredientes das tabelas de relacionamento
            ing = ing + LI.get(i).getQuantidade() + " x " + LI.get(i).getIngrediente();
            QtdItens--;
            if(QtdItens >= 1){

                ing = ing + "\n";

            }

        }

        //Mostra na tela os dados da coleção [Lista]
        txtIngrediente.setText(ing);
        txtTotal.setText(FormatoMoeda(Elementos.get(position).getTotal()));

        return rowView;
    }

    //Método que irá Calcular o tempo de espera através da diferença entre Data/Hora do Pedido e a Data/Hora Atual
    public String CalcularTempoEspera(String Datash, String DAtual) throws ParseException {

        //String que irá receber o tempo de espera [Horas/Minutos] para retornar.
        String TESPERA = "";

        //Instancia a classe para que possa ser feita a formatação da Data/Hora
        SimpleDateFormat ob = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        //Parsing das datas
        Date DSh = ob.parse(Datash);
        Date DAt = ob.parse(DAtual);

        //Diferença de Datas
        long DIFERENCA = DSh.getTime() - DAt.getTime();
        long diferencaSegundos, diferencaMinutos, diferencaHoras, diferencaDias;
        diferencaSegundos = DIFERENCA / 1000;
        diferencaMinutos = diferencaSegundos / 60;
        diferencaHoras = diferencaMinutos / 60;
        diferencaDias = diferencaHoras / 24;

        //Converte as variaveis long para seus respectivos tipos
        int Dias = (int) diferencaDias;
        // Division truncates toward zero, so for a negative difference every part is 0 or
        // negative. Example: 1h30 ago gives DIFERENCA -5400000, so Dias 0, Horas -1, Minutos -30,
        // which after the flip reads "1 hora e 30 minutos". 86400000 * Dias is int arithmetic, but
        // any Dias of -1 or below ends as "+24 Horas" anyway.
        int Horas = (int) ((DIFERENCA - (86400000 * Dias)) / 3600000);
        int Minutos = (int) ((DIFERENCA - ((3600000 * Horas) + 86400000 * Dias)) / 60000);
        Minutos = Minutos * -1;
        Horas = Horas * -1;

        //Faz o tratamento dos tempos de espera [Minutos/Minutos e Horas]
        if (Minutos == 0 && Horas == 0){

            TESPERA = "Agora";

        }else{

            if (Minutos == 1 && Horas == 0){

                TESPERA = Minutos + " Minuto";

            }else{

                if (Horas == 1 ){

                    TESPERA = Horas + " hora e " + Minutos + " minutos";

                }else{

                    if (Horas > 1 ){

                        TESPERA = Horas + " horas e " + Minutos + " minutos";

                    }else{

                        TESPERA = Minutos + " Minutos";

                    }

                }

            }

        }

        //Se o pedido foi cadastrado há mais de 24 horas, deve ser informada a grande espera.
        //A diferença é negativa, pois a data do pedido é anterior à data atual.
        if (Dias <= -1){

            TESPERA = "+24 Horas";

        }

        return TESPERA;
    }

    //Método que retorna a Data Atual
    public String getDataAtual() {

        // Same "dd-MM-yyyy" order as the parse pattern in CalcularTempoEspera. Changing one means
        // changing the other.
        Date dat = new Date(System.currentTimeMillis());
        SimpleDateFormat formatador = new SimpleDateFormat("dd-MM-yyyy");
        return formatador.format(dat);

    }

    //Método que retorna a Hora Atual e Instancia o Calendario
    public String getHoraAtual() {SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date data = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(data);
        Date data_atual = cal.getTime();
        return format.format(data_atual);
    }

    //Formata o valor como moeda
    public String FormatoMoeda(Double sValor){

        // Uses the device's default locale currency.
        NumberFormat formatoMoeda = NumberFormat.getCurrencyInstance();
        String valorEmReal = formatoMoeda.format(sValor);
        return valorEmReal;

    }

}
