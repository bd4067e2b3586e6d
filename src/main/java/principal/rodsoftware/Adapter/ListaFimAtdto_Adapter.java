package principal.rodsoftware.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.br.rodsoftware.comandafacil2.R;

import java.text.NumberFormat;
import java.util.ArrayList;

import principal.rodsoftware.Modelo.ListaFimAtendimento;

/**
 * Adapter for the end-of-service bill. Each row is one product with its type icon, name, unit
 * price, quantity and total.
 */
public class ListaFimAtdto_Adapter extends ArrayAdapter<ListaFimAtendimento>
{
    private final Context context;
    private final ArrayList<ListaFimAtendimento> Elementos;

    public ListaFimAtdto_Adapter(Context context, ArrayList<ListaFimAtendimento> elementos) {
        super(context, R.layout.item_lista_fim_atdto , elementos );
        this.context = context;
        this.Elementos = elementos;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        //CRIA UM LAYOUT  >INFLINGA O LAYOUT
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View Linha  = inflater.inflate(R.layout.item_lista_fim_atdto, parent , false);

        //DECLARA OS CAMPOS NO ADAPTER
        ImageView Tipo = (ImageView)Linha.findViewById(R.id.imgFimConta_Tipo);

        //PERSONALIZA AS LINHAS DO ListView
        LinearLayout Linha_layout = (LinearLayout) Linha.findViewById(R.id.layoutFimConta_Linha);

        // Row backgrounds alternate. Even positions, starting with the first row at 0, get the
        // tint; odd positions are white.
        if( position % 2 == 0  ) //SE A POSICAO NA LISTA FOR PAR
            //SE O NUMERO FOR PAR FICA ESSA COR
            Linha_layout.setBackgroundColor(Color.parseColor("#F3F0FF"));
        else  //SE O NUMERO FOR IMPAR FICA ESSA COR
            Linha_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));

        //DECLARA OS CAMPOS NO ADAPTER
        TextView Nome = (TextView)Linha.findViewById(R.id.campoFimConta_Nome);
        TextView Valor = (TextView) Linha.findViewById(R.id.campoFimConta_Valor);
        TextView Quantidade = (TextView) Linha.findViewById(R.id.campoFimConta_qtd);
        TextView Total = (TextView)Linha.findViewById(R.id.campoFimConta_total);


        //COLOCA O ICONE DE ACORDO COM O TIPO DE PRODUTO
        this.SetarImagemTipo(Tipo,  this.Elementos.get(position).getTipo() );



        //PASSANDO OS DADOS PARA OS RESPECTIVOS CAMPOS
        Nome.setText( this.Elementos.get(position).getNome() );
        Valor.setText( this.FormatoMoeda(this.Elementos.get(position).getValor() ) );
        // The quantity is converted with String.valueOf so it is shown as text rather than passed
        // to setText(int), which expects a resource id.
        Quantidade.setText( String.valueOf(this.Elementos.get(position).getQuantidade()) );
        Total.setText( this.FormatoMoeda(this.Elementos.get(position).getTotal() ) );

        //VISUALIZA UMA LINHA DA GRID DE DADOS
        return Linha;

    }

    /**
     * Sets the icon for a known product type. Matching is exact and case-sensitive, and tipo must
     * not be null. Any other value leaves the layout's image in place. PORCAO maps to the pocoes
     * image.
     */
    public  void SetarImagemTipo( ImageView  icone , String tipo)
    {
        //SETAR O ICONE DE ACORDO COM O SETOR
        if( tipo.equals("ACAI") ) {icone.setImageResource(R.mipmap.acai); }
        else if( tipo.equals("BEBIDA") ) {icone.setImageResource(R.mipmap.bebidas); }
        else if( tipo.equals("SALGADO") ) {icone.setImageResource(R.mipmap.salgados); }
        else if( tipo.equals("PIZZA") ) {icone.setImageResource(R.mipmap.pizza); }
        else if( tipo.equals("PORCAO") ) {icone.setImageResource(R.mipmap.pocoes); }
        else if( tipo.equals("FRIOS") ) {icone.setImageResource(R.mipmap.frios); }
        else if( tipo.equals("PRODUTOS") ) {icone.setImageResource(R.mipmap.produtos); }

    }

    /**
     * Uses the currency of the device's default locale. valor must not be null.
     */
    public String FormatoMoeda(Double valor)
    {
        //FORMATO DA MOEDA CORRENTE
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
        String moeda = numberFormat.format(valor);
        return  moeda;
    }



}
